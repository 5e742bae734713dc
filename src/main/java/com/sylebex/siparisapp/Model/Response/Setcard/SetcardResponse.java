/*
 * Maps the Setcard answer with Gson. The PascalCase keys ResponseData, ErrorCode and ErrorMessage
 * are bound through @SerializedName, so the fields keep those exact names, and the nested data
 * goes into a SetcardDataResponse.
 */
package com.sylebex.siparisapp.Model.Response.Setcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Setcard service. Keys are PascalCase.
 */
public class SetcardResponse{

	@Expose
	@SerializedName("ResponseData")
	private SetcardDataResponse ResponseData;

	/**
	 * A String, so a numeric code in the JSON arrives as its text and must be compared as a
	 * string.
	 */
	@Expose
	@SerializedName("ErrorCode")
	private String ErrorCode;

	@Expose
	@SerializedName("ErrorMessage")
	private String ErrorMessage;

	public SetcardDataResponse getResponseData(){
		return ResponseData;
	}

	public void setResponseData(SetcardDataResponse ResponseData){
		this.ResponseData = ResponseData;
	}

	public String getErrorCode(){
		return ErrorCode;
	}

	public void setErrorCode(String ErrorCode){
		this.ErrorCode = ErrorCode;
	}

	public String getErrorMessage(){
		return ErrorMessage;
	}

	public void setErrorMessage(String ErrorMessage){
		this.ErrorMessage = ErrorMessage;
	}
}
