/*
 * Wraps the maintenance section of the config JSON and holds only the message object that
 * describes it.
 */
package com.sylebex.siparisapp.Model.Response.Config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaintenanceItem{

	@Expose
	@SerializedName("message")
	private MessageItem message;



	public MessageItem getMessage() { return message; }
	public void setMessage(MessageItem message) { this.message = message; }
}
