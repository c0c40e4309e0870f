#!/bin/bash
# An NA agent: finds the manager's port in World/DBVARS, logs in over it as "$1" (name@host) with its
# process id, then sends one metric without an instance name, and waits until it is stopped.
port=$(sed -n 's/^RAPSDPORT=//p' "$FGLHOME/World/DBVARS")
exec 3<>"/dev/tcp/127.0.0.1/$port"
printf '\002DCMLOGIN %s naagent %s\013' "$1" "$$" >&3
IFS= read -r -d $'\013' reply <&3
printf '\002.NPAV !cpu load \03312.5\033\013' >&3
cat <&3 >/dev/null
