package com.zendatix.domen;

/**
 * Reply of a submission. The screens only declare a field of this type; nothing parses into it.
 */
public class SaveYuYueM {
}
