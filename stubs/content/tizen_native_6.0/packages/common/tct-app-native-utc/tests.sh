#!/bin/sh
# Sample content: the test program of tct-app-native-utc, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
utc_app_echo_p) [ "$(echo tct)" = tct ] ;;
utc_app_expr_p) [ "$(expr 6 \* 7)" = 42 ] ;;
utc_app_count_n) [ "$(printf abc | wc -c)" -eq 4 ] ;;
utc_app_launch_m) echo "check by hand: Launch an application by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
