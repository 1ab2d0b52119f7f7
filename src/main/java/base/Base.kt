package base

import android.content.Context
import android.os.Bundle
import framework.Framework
import framework.writeInt
import framework.writeString

fun contextGetter(): Context = Framework.contextGetter()

fun Bundle.saveInt(key: String, value: Int) = writeInt(key, value)

fun Bundle.saveString(key: String, value: String?) = writeString(key, value)
