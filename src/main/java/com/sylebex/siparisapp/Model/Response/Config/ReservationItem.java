package com.sylebex.siparisapp.Model.Response.Config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reservation entry of the config: whether it is shown and the page it opens.
 */
public class ReservationItem{

	@Expose
	@SerializedName("status")
	private Boolean status;

	@Expose
	@SerializedName("href")
	private String href;

	public Boolean getStatus() { return status; }
	public void setStatus(Boolean status) { this.status = status; }

	public String getHref() { return href; }
	public void setHref(String href) { this.href = href; }
}
