#!/bin/bash
# An FDK agent: finds the manager's port in World/DBVARS and logs in over it with its process id,
# then logs a line, adds a row to an ASP and writes one sample, and waits until the manager disconnects it.
for a in "$@"; do
    case "$a" in agent=*) name="${a#agent=}" ;; esac
done
port=$(sed -n 's/^RAPSDPORT=//p' "$FGLHOME/World/DBVARS")
# Logins the agent manager must leave to others: another protocol's, and one from another process.
exec 4<>"/dev/tcp/127.0.0.1/$port"
printf 'LOGIN other-agent 1\013' >&4
exec 5<>"/dev/tcp/127.0.0.1/$port"
printf '<agent name="%s"><login pid="1" version="2.1"/></agent>\013' "$name" >&5
sleep 0.3
exec 3<>"/dev/tcp/127.0.0.1/$port"
printf '<agent name="%s">\n  <login pid="%s" version="2.1"/>\n</agent>\013' "$name" "$$" >&3
IFS= read -r -d $'\013' reply <&3
printf '%s' "$reply" > "$FGLHOME/login-reply.xml"
printf '<agent name="%s"><log severity="Warning">collecting</log><write><asps><asp name="disks"><row><field name="name">sdc</field><field name="size">100</field></row></asp></asps><tables><table name="cpu"><row><field name="load">12.5</field><field name="state">up</field><field name="extra">x</field></row></table></tables></write></agent>\013' "$name" >&3
IFS= read -r -d $'\013' bye <&3
printf '%s' "$bye" > "$FGLHOME/disconnect.xml"
