package com.sc.idv;

public final class R {

	private R() {
	}

}
