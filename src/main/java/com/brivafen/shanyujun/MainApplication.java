package com.brivafen.shanyujun;

import android.app.Application;

public class MainApplication extends Application {
}
