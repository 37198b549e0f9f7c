#!/bin/bash
# Lays out what the testkit-lite and Aurum stand-ins need (run as root, safe to run twice):
# the runner folders /opt/testkit/lite_native and /opt/testkit/lite_web_csharp (latest/ for the
# .dlog files, aurum/ for the manual cases handed to the Aurum script) and the Aurum script
# stand-in at /opt/tools/manager/aurum/execute_aurum_script.sh.
set -e
here=$(cd "$(dirname "$0")" && pwd)
for lite in lite_native lite_web_csharp; do
    mkdir -p /opt/testkit/$lite/latest /opt/testkit/$lite/aurum
done
mkdir -p /opt/tools/manager/aurum
install -m 755 "$here/aurum/execute_aurum_script.sh" /opt/tools/manager/aurum/execute_aurum_script.sh
chmod 755 "$here/testkit-lite_native" "$here/testkit-lite_web_csharp"
