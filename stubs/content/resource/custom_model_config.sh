#!/bin/sh
# Sample content: the model config script the health check pushes to the device's /etc/ and runs
# there. It puts the device's model-config.xml where the manager pulls it from (/tmp).
cp /etc/config/model-config.xml /tmp/model-config.xml
