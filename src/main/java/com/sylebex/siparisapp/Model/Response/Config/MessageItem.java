/*
 * Maps a config message from JSON: its text, a list of buttons and a status object, each read from
 * the key its @SerializedName gives. The list is stored as Gson builds it, and any of the three
 * stays null when its key is absent.
 */
package com.sylebex.siparisapp.Model.Response.Config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageItem{

	@Expose
	@SerializedName("text")
	private String text;

	@Expose
	@SerializedName("buttons")
	private List<ButtonsItem> buttons;

	@Expose
	@SerializedName("status")
	private ConfigStatusItem status;



	public String getText() { return text; }
	public void setText(String value){
		this.text= value;
	}
	public List<ButtonsItem> getButtons() { return buttons; }
	public void setButtons(List<ButtonsItem> buttons) { this.buttons = buttons; }

	public ConfigStatusItem getStatus() { return status; }
	public void setStatus(ConfigStatusItem status) { this.status = status; }
}
