package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.exception.BusinessException;
import com.raldefen.common.core.exception.SystemException;
import com.raldefen.common.core.utils.Dtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class Url extends VarProperties<Url> {
	private String url;
	private String type; // datasource type
	private String name; // datasource name
	private String path; // optional path part of url for file's

	/**
	 * Builds the string from parts. name and path are appended with no separator, so path should
	 * carry its own leading "/" to come back out of parseUrl the same way.
	 */
	public Url(String type, String name, String path) {
		Dtils.checkNotBlank("type", type);
		this.type = type;
		this.name = name;
		this.path = path;
		this.url = constructUrl();
	}

	private String constructUrl() {
		StringBuilder sb = new StringBuilder(type);

		// "://" is used only when the DataSourceType named by type reports isFile; otherwise a
		// single ":" follows the type.
		if (DataSourceType.valueOf(type).isFile())
			sb.append("://");
		else
			sb.append(":");

		if (StringUtils.isNotBlank(name))
			sb.append(name);

		if (StringUtils.isNotBlank(path))
			sb.append(path);

		return sb.toString();
	}

	/**
	 * Blank input is refused before parsing; any other string is parsed at once, so a bad url
	 * fails in the constructor.
	 */
	public Url(String url) {
		if (StringUtils.isBlank(url))
			throw new IllegalArgumentException("Url string cannot blank");
		this.url = url;
		parseUrl();
	}

	/**
	 * Any exception, including the BusinessException thrown below, is wrapped in a SystemException
	 * whose message carries the url.
	 */
	protected void parseUrl() {
		try {
			if (!url.contains(":")) {
				throw new BusinessException("Url [" + url + "] doesn't have datasource type prefix.");
			}

			type = StringUtils.substringBefore(url, ":");

			if (StringUtils.isBlank(type)) {
				throw new BusinessException("Could not parse url string [" + url + "]. Type is missing");
			}

			String typeSpecific = StringUtils.substringAfter(url, ":");

			if ("file".equalsIgnoreCase(type)) {
				if (typeSpecific.startsWith("//"))
					typeSpecific = typeSpecific.replaceFirst("//", "");
				path = StringUtils.substringBefore(typeSpecific, "?");
			} else {
				// Example: "sfdc:prod/Account?x=1" gives name "prod" and path "/Account";
				// "sfdc:prod" gives name "prod" and a blank path, which stays blank.
				String base = StringUtils.substringBefore(typeSpecific, "?");

				name = StringUtils.substringBefore(base, "/");
				path = StringUtils.substringAfter(base, "/");
				if (StringUtils.isNotBlank(path))
					path = "/" + path;
			}

			// The query is everything after the first "?"; with none, the properties map is left
			// as it was.
			String query = StringUtils.substringAfter(typeSpecific, "?");

			if (StringUtils.isNotBlank(query)) {
				properties = parserQuery(query);
			}
		} catch (Exception e) {
			throw new SystemException("Exception while parsing the uri " + url, e);
		}
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Splits on "&", then each pair at the first "=" only. copyOf pads to two slots, so a key with
	 * no "=" gets a null value. Repeated keys are grouped in order and their values passed to
	 * Dtils.toCsv. Example: "a=1&a=2&b" groups a to [1, 2] and b to [null].
	 */
	public Map<String, Object> parserQuery(String queryString) {
		final Map<String, List<String>> valuesByKey = Pattern.compile("&") //
				.splitAsStream(queryString) //
				.map(s -> Arrays.copyOf(s.split("=", 2), 2)) //
				.collect(Collectors.groupingBy(s -> decode(s[0]), //
						Collectors.mapping(s -> decode(s[1]), Collectors.toList())));

		final Map<String, Object> query = new HashMap<>();
		valuesByKey.forEach((key, value) -> query.put(key, Dtils.toCsv(value)));

		return query;
	}

	/**
	 * Null passes through as null; otherwise "+" becomes a space and %XX escapes are decoded as
	 * UTF-8.
	 */
	private static String decode(final String encoded) {
		try {
			return encoded == null ? null : URLDecoder.decode(encoded, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException("Impossible: UTF-8 is a required encoding", e);
		}
	}

	public boolean isFile() {
		return "file".equalsIgnoreCase(type);
	}

	public boolean isSfdc() {
		return "sfdc".equalsIgnoreCase(type);
	}

	public boolean isDb() {
		return "db".equalsIgnoreCase(type);
	}

	public boolean isFileDs() {
		return "fileds".equalsIgnoreCase(type);
	}

	public boolean isS3() {
		return "s3".equalsIgnoreCase(type);
	}

	public String getPath() {
		return path;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return url;
	}

	// Static methods
	public static String getFilePath(String url) {
		Url urlObj = new Url(url);
		return urlObj.getPath();
	}

	public static String getDsName(String info) {
		return new Url(info).getName();
	}

	/**
	 * Checks the lowercase prefix only, without parsing, while the instance isSfdc compares type
	 * case-insensitively.
	 */
	public static boolean isSfdc(String url) {
		return StringUtils.isNotBlank(url) && url.startsWith("sfdc:");
	}

	public static boolean isFileDs(String url) {
		return StringUtils.isNotBlank(url) && url.startsWith("fileds:");
	}

	public static String getSfdcUrl(String connName) {
		return "sfdc:" + connName;
	}

	public static String getSfdcName(String url) {
		return new Url(url).getName();
	}

	public static String getFileDsUrl(String connName) {
		return "fileds:" + connName;
	}

	public static String getFileUrl(String path) {
		return "file://" + path;
	}

	public boolean isGSheet() {
		return "gsheet".equalsIgnoreCase(type);
	}
}
