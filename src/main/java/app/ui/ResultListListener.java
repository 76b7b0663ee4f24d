package app.ui;

import com.teltevo.app.ResultScreen;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Type token describing a list of strings.
public class ResultListListener extends TypeToken<List<String>> {
	
	/**
	 * The screen argument is ignored; the class only captures the List<String> type.
	 */
	public ResultListListener(ResultScreen resultScreen) {
		
	}

}
