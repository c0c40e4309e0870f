#!/bin/sh
# Installs or removes the agent manager init.d script for the agent manager in @fglam.home@,
# run as user @run.as.user@. Usage: $0 {install|remove}

INITD_SCRIPT=@initd.script@
TARGET="@etc.dir@/fglam"

link() {
    if [ -n "$1" ]; then
        rm -f "$1"
        ln -s "$TARGET" "$1" || exit 1
    fi
}

unlink() {
    if [ -n "$1" ]; then
        rm -f "$1"
    fi
}

case "$1" in
    install)
        cp "$INITD_SCRIPT" "$TARGET" || exit 1
        chmod 755 "$TARGET" || exit 1
        link "@start.2@"
        link "@stop.2@"
        link "@start.3@"
        link "@stop.3@"
        link "@start.4@"
        link "@stop.4@"
        link "@start.5@"
        link "@stop.5@"
        ;;
    remove)
        unlink "@start.2@"
        unlink "@stop.2@"
        unlink "@start.3@"
        unlink "@stop.3@"
        unlink "@start.4@"
        unlink "@stop.4@"
        unlink "@start.5@"
        unlink "@stop.5@"
        rm -f "$TARGET"
        ;;
    *)
        echo "Usage: $0 {install|remove}"
        exit 1
        ;;
esac
exit 0
