/*
 * One question-and-answer row, read from the short JSON keys "Q" and "A", plus an expanded flag.
 * Gson also maps that flag from "isExpanded", and it defaults to false when the key is missing.
 */
package app.galtarex.topgames.dailyrewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XX_FAQListItem  implements Serializable {

	@SerializedName("A")
	private String answer;

	@SerializedName("isExpanded")
	private boolean isExpanded;

	@SerializedName("Q")
	private String question;


	public String getAnswer(){
		return answer;
	}

	public String getQuestion(){
		return question;
	}

	public boolean isExpanded(){
		return isExpanded;
	}

	public void setAnswer(String answer){
		this.answer = answer;
	}

	public void setExpanded(boolean isExpanded){
		this.isExpanded = isExpanded;
	}

	public void setQuestion(String question){
		this.question = question;
	}
}
