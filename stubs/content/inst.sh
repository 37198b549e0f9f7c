#!/bin/sh
# Sample content: a native suite's installer (stand-in for the one a real suite package brings).
# The manager unzips the suite on the device under <target>/tct/opt/<suite>/ and runs this there:
# "inst.sh" installs the suite's test program as the app /opt/usr/globalapps/<suite>/bin/<suite>,
# "inst.sh -u" removes that app again.
d=$(cd "$(dirname "$0")" && pwd)
n=$(basename "$d")
app=/opt/usr/globalapps/$n
if [ "$1" = "-u" ]; then
    rm -rf "$app" && echo "$n is uninstalled"
else
    mkdir -p "$app/bin" && cp "$d/tests.sh" "$app/bin/$n" && chmod 755 "$app/bin/$n" && echo "$n is installed"
fi
