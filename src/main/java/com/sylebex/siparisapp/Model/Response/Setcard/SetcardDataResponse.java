/*
 * Top-level setcard response whose single AppLink key maps to a SetcardAppLinkItem; the field
 * stays null when the key is absent.
 */
package com.sylebex.siparisapp.Model.Response.Setcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetcardDataResponse{

	@Expose
	@SerializedName("AppLink")
	private SetcardAppLinkItem AppLink;

	public void setAppLink(SetcardAppLinkItem AppLink){
		this.AppLink = AppLink;
	}

	public SetcardAppLinkItem getAppLink(){
		return AppLink;
	}
}
