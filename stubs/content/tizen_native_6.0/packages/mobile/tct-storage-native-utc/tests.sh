#!/bin/sh
# Sample content: the test program of tct-storage-native-utc, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
utc_storage_mkdir_p) mkdir -p /tmp/.utc_storage && rmdir /tmp/.utc_storage ;;
utc_storage_check_m) echo "check by hand: Check the free storage shown in Settings"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
