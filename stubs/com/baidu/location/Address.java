// Stands in for the Baidu location SDK's Address. The app only declares fields of this type.
package com.baidu.location;

public class Address {
}
