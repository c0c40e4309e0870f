#!/bin/sh
# Reports that it could not collect.
echo "ERROR_EXIT cannot reach $target"
