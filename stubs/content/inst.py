#!/usr/bin/env python3
# Sample content: a web suite's installer (stand-in for the one a real suite package brings).
# The manager unzips the suite on the host under /opt/tools/manager/tmp/opt/<suite>/ and runs
# "python inst.py [-u] -s <device id>" there. It installs the suite's test program on the device
# as the app /opt/usr/globalapps/<suite>/bin/<suite> and puts tests.xml under <target>/tct/opt/<suite>/
# (target: DEVICE_SUITE_TARGET_30 of /opt/tools/TCT_CONFIG); "-u" removes both.
import os, subprocess, sys

args = sys.argv[1:]
sdb = ["sdb"] + (["-s", args[args.index("-s") + 1]] if "-s" in args else [])
here = os.path.dirname(os.path.abspath(__file__))
name = os.path.basename(here)
target = "/home/owner/share/"
if os.path.exists("/opt/tools/TCT_CONFIG"):
    for line in open("/opt/tools/TCT_CONFIG"):
        if line.startswith("DEVICE_SUITE_TARGET_30="):
            target = line.strip().split("=", 1)[1].rstrip("/") + "/"
app, folder = "/opt/usr/globalapps/" + name, target + "tct/opt/" + name


def run(*cmd):
    print(" ".join(cmd))
    return subprocess.call(sdb + list(cmd))


if "-u" in args:
    rc = run("shell", "rm -rf " + app + " " + folder)
else:
    rc = run("shell", "mkdir -p " + app + "/bin " + folder)
    if os.path.exists(os.path.join(here, "tests.xml")):
        rc = rc or run("push", os.path.join(here, "tests.xml"), folder + "/tests.xml")
    rc = rc or run("push", os.path.join(here, "tests.sh"), app + "/bin/" + name)
    rc = rc or run("shell", "chmod 755 " + app + "/bin/" + name)
print(name + (" is uninstalled" if "-u" in args else " is installed") if rc == 0 else name + ": failed")
sys.exit(rc)
