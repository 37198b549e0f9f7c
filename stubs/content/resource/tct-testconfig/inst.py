#!/usr/bin/env python3
# Sample content: the installer of the tct-testconfig package (stand-in for the one the content
# brings). The health check runs "python <resource>/tct-testconfig/inst.py" on the host; it puts
# the pre-configuration files beside it on the device under <target>/tct/opt/tct-testconfig/
# (target: DEVICE_SUITE_TARGET_30 of /opt/tools/TCT_CONFIG). "-s <id>" picks the device.
import os, subprocess, sys

args = sys.argv[1:]
sdb = ["sdb"] + (["-s", args[args.index("-s") + 1]] if "-s" in args else [])
here = os.path.dirname(os.path.abspath(__file__))
target = "/home/owner/share/"
if os.path.exists("/opt/tools/TCT_CONFIG"):
    for line in open("/opt/tools/TCT_CONFIG"):
        if line.startswith("DEVICE_SUITE_TARGET_30="):
            target = line.strip().split("=", 1)[1].rstrip("/") + "/"
folder = target + "tct/opt/tct-testconfig/"
rc = subprocess.call(sdb + ["shell", "mkdir -p " + folder])
for f in ("tct-testconfig.ini", "preconfigure.json", "tests.xml"):
    rc = rc or subprocess.call(sdb + ["push", os.path.join(here, f), folder + f])
print("tct-testconfig is installed" if rc == 0 else "tct-testconfig: failed")
sys.exit(rc)
