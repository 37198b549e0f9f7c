#!/bin/sh
# Sample content: the test program of tct-dom-web-tests, installed on the device by its installer.
# Runs the case given as $1; exit status 0 is a pass. Manual cases are checked by hand.
case "$1" in
DOM_text_p) [ "$(echo dom)" = dom ] ;;
DOM_upper_n) [ "$(echo dom | tr a-z A-Z)" = Dom ] ;;
DOM_click_m) echo "check by hand: Click a button by hand"; exit 1 ;;
*) echo "unknown case $1"; exit 2 ;;
esac
