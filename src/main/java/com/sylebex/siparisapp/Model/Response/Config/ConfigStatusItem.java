package com.sylebex.siparisapp.Model.Response.Config;

/**
 * The status of a config message. No member is read.
 */
public class ConfigStatusItem{

	public ConfigStatusItem() { }
}
