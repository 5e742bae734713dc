/*
 * Carries the app link data from a setcard response: a schema string and a package name. Gson
 * reads them from JSON keys spelled exactly AndroidSchema and AndroidPackageName.
 */
package com.sylebex.siparisapp.Model.Response.Setcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetcardAppLinkItem{

	@Expose
	@SerializedName("AndroidSchema")
	private String AndroidSchema;

	@Expose
	@SerializedName("AndroidPackageName")
	private String AndroidPackageName;

	public String getAndroidSchema(){
		return AndroidSchema;
	}

	public void setAndroidSchema(String AndroidSchema){
		this.AndroidSchema = AndroidSchema;
	}

	public String getAndroidPackageName(){
		return AndroidPackageName;
	}

	public void setAndroidPackageName(String AndroidPackageName){
		this.AndroidPackageName = AndroidPackageName;
	}
}
