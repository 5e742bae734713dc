package com.sylebex.siparisapp.Model.Response.Config;

/**
 * A button of a config message. No member is read.
 */
public class ButtonsItem{

	public ButtonsItem() { }
}
