/*
 * Converts a feed description element into a Description holding plain text and one image URL;
 * write leaves the output node untouched.
 */
package com.dravovex.ipl.pojo.rssfeed;

import android.text.Html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class DescriptionConverter implements Converter<Description> {

	@Override
	public Description read(InputNode node) throws Exception {
		String description = node.getValue();
		String image = null;
		Pattern p = Pattern.compile("<img src=[\"']?([^\"'\\s>]+)[^>]*>");
		Matcher m = p.matcher(description);
		// Each match overwrites image, so the last img tag's URL wins, or image stays null when
		// there is none.
		while (m.find()) {
			image = m.group(1);
		}
		description = description.replaceFirst("<img src=([^>]+)>", "")
				.replaceAll("</?[^>]+>", "");
		return new Description(Html.fromHtml(description).toString().trim(),
				image);
	}

	@Override
	public void write(OutputNode node, Description value) throws Exception {
	}
}
