#!/bin/sh
# Sample content: the test program of tct-watchface-web-tests, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
Watchface_date_p) date +%Y | grep -q "^[0-9][0-9][0-9][0-9]$" ;;
Watchface_change_m) echo "check by hand: Change the watch face by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
