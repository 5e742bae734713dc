/*
 * Holds the remote configuration that Gson maps from JSON: an API base address string plus
 * reservation and maintenance sections, each read and written through a getter and setter pair.
 * Every field carries @Expose, so a Gson that requires that annotation still fills them.
 */
package com.sylebex.siparisapp.Model.Response.Config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse{

	@Expose
	@SerializedName("base_api")
	private String base_api;



	@Expose
	@SerializedName("reservation")
	private ReservationItem reservation;

	@Expose
	@SerializedName("maintenance")
	private MaintenanceItem maintenance;

	public String getBase_api(){
		return base_api;
	}
	public void setBase_api(String base_api){
		this.base_api= base_api;
	}

	public ReservationItem getReservation() { return reservation; }
	public void setReservation(ReservationItem reservation) { this.reservation = reservation; }

	public MaintenanceItem getMaintenance() { return maintenance; }
	public void setMaintenance(MaintenanceItem maintenance) { this.maintenance = maintenance; }

}
