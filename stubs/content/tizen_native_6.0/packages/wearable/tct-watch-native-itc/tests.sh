#!/bin/sh
# Sample content: the test program of tct-watch-native-itc, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
itc_watch_date_p) date +%Y | grep -q "^[0-9][0-9][0-9][0-9]$" ;;
itc_watch_face_m) echo "check by hand: Change the watch face by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
