/*
 * Holds one answer's Id, Content and Description. Id is a primitive long, so an unset object
 * reports 0 rather than null, while both strings remain null; toString prints all three in field
 * order.
 */
package com.zennotor.vcc.android.rest;

public class AnswerDescriptionDTO {
	private long Id;
	private String Content;
	private String Description;

	public String getContent() {
		return  Content;
	} 

	public String getDescription() {
		return  Description;
	} 

	public long getId() {
		return  Id;
	} 

	public void setContent(String content) {
		this.Content = content;
	} 

	public void setDescription(String description) {
		this.Description = description;
	} 

	public void setId(long id) {
		this.Id = id;
	} 

	@Override
	public String toString() {
		return "AnswerDescriptionDTO: [" +
			"Id: " + Id +
			", Content: " + Content +
			", Description: " + Description + "]";
		} 
	}
