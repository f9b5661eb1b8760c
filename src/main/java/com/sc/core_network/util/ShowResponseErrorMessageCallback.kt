package com.sc.core_network.util
