package com.sc.retail.allianz;

public final class R {

	private R() {
	}

}
