#!/bin/bash
# Stand-in for the Aurum script that drives a suite's manual cases on the device.
# Installed to /opt/tools/manager/aurum/execute_aurum_script.sh by stubs/runner-setup.sh.
# Usage: execute_aurum_script.sh <suite> <category> <profile> <tizen version>
# It takes the manual cases that the testkit-lite stand-in left for this suite
# (/opt/testkit/lite_*/aurum/<suite>.cases: "#deviceid <id>", then "<id>\t<entry>\t<expected>"),
# runs each entry on the device through "sdb shell" and writes "<id> PASS|FAIL" lines to
# <suite>.results, which testkit-lite takes over. No cases for the suite: "[ERROR]2" on stderr
# (suite not supported by Aurum).
suite=$1
case "$4" in tizen_web_*|tizen_csharp_*) home=/opt/testkit/lite_web_csharp ;; *) home=/opt/testkit/lite_native ;; esac
base=$home/aurum/$suite
for i in $(seq 30); do [ -f "$base.cases" ] && break; sleep 0.2; done
if [ ! -f "$base.cases" ]; then
    echo "[ERROR]2 no manual cases of '$suite' to drive" >&2
    exit 0
fi
touch "$base.running"
dev=$(sed -n 's/^#deviceid //p' "$base.cases")
: > "$base.results.tmp"
grep -v '^#' "$base.cases" | while IFS=$'\t' read -r id entry expected; do
    rc=x
    [ -n "$entry" ] && rc=$(sdb -s "$dev" shell "$entry >/dev/null 2>&1; echo \$?" </dev/null | tail -n 1)
    [ "$rc" = "${expected:-0}" ] && r=PASS || r=FAIL
    echo "$id $r" >> "$base.results.tmp"
    echo "[Aurum] $id $r"
done
mv "$base.results.tmp" "$base.results"
rm -f "$base.running"
