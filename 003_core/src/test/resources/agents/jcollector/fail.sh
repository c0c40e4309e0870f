#!/bin/sh
# Reports that it could not collect.
echo "ERROR_EXIT cannot reach $target"
# and goes on printing until it is stopped
yes "still running" | head -n 100000
