@launcher@
@comment@
# Starts and stops the agent manager installed in @fglam.home@ as user @run.as.user@.
# The daemon stops cleanly on SIGTERM; its process id is kept in the state directory.

FGLAM_HOME=@fglam.home@
FGLAM_USER=@run.as.user@
PID_FILE="$FGLAM_HOME/state/default/fglam.pid"

is_running() {
    [ -f "$PID_FILE" ] && kill -0 `cat "$PID_FILE"` 2>/dev/null
}

run_as_user() {
    if [ "`id -un`" = "$FGLAM_USER" ]; then
        /bin/sh -c "$1"
    else
        su "$FGLAM_USER" -c "$1"
    fi
}

case "$1" in
    start)
        if is_running; then
            echo "The agent manager is already running."
            exit 0
        fi
        echo "Starting the agent manager."
        run_as_user "cd '$FGLAM_HOME' && nohup '$FGLAM_HOME/bin/fglam' >/dev/null 2>&1 & echo \$! > '$PID_FILE'"
        ;;
    stop)
        if is_running; then
            echo "Stopping the agent manager."
            kill `cat "$PID_FILE"`
            while is_running; do
                sleep 1
            done
        fi
        rm -f "$PID_FILE"
        ;;
    restart)
        "$0" stop
        "$0" start
        ;;
    status)
        if is_running; then
            echo "The agent manager is running."
        else
            echo "The agent manager is not running."
            exit 3
        fi
        ;;
    *)
        echo "Usage: $0 {start|stop|restart|status}"
        exit 1
        ;;
esac
exit 0
