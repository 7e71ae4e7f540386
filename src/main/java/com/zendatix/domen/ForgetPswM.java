package com.zendatix.domen;

/**
 * Reply of HttpIp.ForgetPsw. The screen only declares a field of this type; nothing parses into it.
 */
public class ForgetPswM {
}
