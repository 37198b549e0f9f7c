#!/bin/sh
# Sample content: the behavior test app (tct-behavior-tests), installed on the device by its
# installer. It has no tests.xml, so the suite list leaves it out. "list" names its checks,
# a check name runs that check (exit status 0 is a pass).
case "$1" in
list) echo "echo date" ;;
echo) echo behavior ;;
date) date ;;
*) echo "usage: $0 list|echo|date"; exit 2 ;;
esac
