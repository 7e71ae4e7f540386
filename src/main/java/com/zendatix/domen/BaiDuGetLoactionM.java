/*
 * Holds a status text and a list of distances in metres, one Double per result, in the order the
 * reply gives them.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of the map distance web API: {"status":"Success","results":[metres]}.
 */
public class BaiDuGetLoactionM {

	private String status;
	/**
	 * Stays null until set, so callers must check it before reading an entry.
	 */
	private List<Double> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Double> getResults() {
		return results;
	}

	public void setResults(List<Double> results) {
		this.results = results;
	}
}
