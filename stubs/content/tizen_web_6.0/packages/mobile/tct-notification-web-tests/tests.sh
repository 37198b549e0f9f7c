#!/bin/sh
# Sample content: the test program of tct-notification-web-tests, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
Notification_sort_p) [ "$(printf 'b\na\n' | sort | head -n 1)" = a ] ;;
Notification_post_m) echo "check by hand: Post a notification and look at it"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
