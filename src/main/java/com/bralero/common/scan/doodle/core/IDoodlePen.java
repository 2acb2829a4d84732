package com.bralero.common.scan.doodle.core;

/** What a stroke does to the picture (paint, erase, ...). */
public interface IDoodlePen {
}
