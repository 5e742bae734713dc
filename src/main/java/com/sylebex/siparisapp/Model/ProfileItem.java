/*
 * Holds invoice details (author, tax number, invoice_tax and address) plus a message, all as plain
 * Strings bound to JSON keys for Gson. No constructor is declared, so Java's implicit no-args
 * constructor is the one available when Gson creates instances.
 */
package com.sylebex.siparisapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileItem {

    @Expose
    @SerializedName("invoice_author")
    private String invoice_author;
    @Expose
    @SerializedName("invoice_tax_no")
    private String invoice_tax_no;
    @Expose
    @SerializedName("invoice_tax")
    private String invoice_tax;
    @Expose
    @SerializedName("invoice_address")
    private String invoice_address;
    /**
     * message sits beside the invoice fields and is read and written the same way; it is null when
     * the JSON lacks the key.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getInvoice_author() {
        return invoice_author;
    }

    public void setInvoice_author(String invoice_author) {
        this.invoice_author = invoice_author;
    }

    public String getInvoice_tax_no() {
        return invoice_tax_no;
    }

    public void setInvoice_tax_no(String invoice_tax_no) {
        this.invoice_tax_no = invoice_tax_no;
    }

    public String getInvoice_tax() {
        return invoice_tax;
    }

    public void setInvoice_tax(String invoice_tax) {
        this.invoice_tax = invoice_tax;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
