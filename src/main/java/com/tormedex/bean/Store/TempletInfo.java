package com.tormedex.bean.Store;

import java.io.Serializable;

public class TempletInfo implements Serializable {
}
