#!/bin/sh
# Sample content: the test program of tct-appcontrol-web-tests, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
AppControl_expr_p) [ "$(expr 2 + 3)" = 5 ] ;;
AppControl_tmp_p) echo 1 > /tmp/.appcontrol && grep -q 1 /tmp/.appcontrol && rm /tmp/.appcontrol ;;
AppControl_launch_m) echo "check by hand: Launch an application control by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
