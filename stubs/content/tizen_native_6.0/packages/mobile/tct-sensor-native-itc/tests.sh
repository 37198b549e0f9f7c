#!/bin/sh
# Sample content: the test program of tct-sensor-native-itc, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
itc_sensor_tmp_p) echo 1 > /tmp/.itc_sensor && grep -q 1 /tmp/.itc_sensor && rm /tmp/.itc_sensor ;;
itc_sensor_sort_p) [ "$(printf 'b\na\n' | sort | head -n 1)" = a ] ;;
itc_sensor_rotate_m) echo "check by hand: Rotate the device by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
