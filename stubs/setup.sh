#!/usr/bin/env bash
# Lays out what the stand-ins need on this machine (run as root, safe to run twice):
# the stand-in device's file system, the sample test content under /opt/tct/<version>, and
# the runner stand-ins' folders. The manager's own files are installed before this with
# `cp -r src/main/install/opt/. /opt/`.
set -e
here=$(cd "$(dirname "$0")" && pwd)
for part in device content runner; do
  if [ -f "$here/$part-setup.sh" ]; then
    bash "$here/$part-setup.sh"
  fi
done
