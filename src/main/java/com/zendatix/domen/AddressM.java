/*
 * Three nested beans follow the reply's nesting, one per JSON object level, each with plain
 * getters and setters. Every value is a String and stays null until its setter is called.
 */
package com.zendatix.domen;

/**
 * Reply of the map reverse-geocoding web API:
 * {"status":"OK","result":{"addressComponent":{"city","street","street_number"}}}.
 */
public class AddressM {

	private String status;
	private AddressResult result;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public AddressResult getResult() {
		return result;
	}

	public void setResult(AddressResult result) {
		this.result = result;
	}

	/**
	 * Static nested, so it can be created without an enclosing AddressM, which bean-style
	 * construction needs.
	 */
	public static class AddressResult {

		private AddressComponent addressComponent;

		public AddressComponent getAddressComponent() {
			return addressComponent;
		}

		public void setAddressComponent(AddressComponent addressComponent) {
			this.addressComponent = addressComponent;
		}

		/**
		 * Keeps only the three address parts; any other keys in the reply have no field here.
		 */
		public static class AddressComponent {

			private String city;
			private String street;
			/**
			 * street_number keeps the reply's snake_case key, and its accessors use the same
			 * spelling.
			 */
			private String street_number;

			public String getCity() {
				return city;
			}

			public void setCity(String city) {
				this.city = city;
			}

			public String getStreet() {
				return street;
			}

			public void setStreet(String street) {
				this.street = street;
			}

			public String getStreet_number() {
				return street_number;
			}

			public void setStreet_number(String street_number) {
				this.street_number = street_number;
			}
		}
	}
}
