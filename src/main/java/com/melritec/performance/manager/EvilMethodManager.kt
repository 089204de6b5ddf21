/*
 * Buffers EvilMethodModel records until a reader drains them, and keeps a table from integer
 * method ids to method names loaded from the "methodMapping.txt" asset. readMappingFile fills the
 * table on a background IO coroutine, and getMethodName and parseMethodStack look ids up in it, so
 * an id read before loading finishes resolves to nothing. getEvilMethodModel is drained once per
 * sample by ProfilerManager.addData.
 */
package com.melritec.performance.manager

import com.melritec.core.uitls.LogUtils
import com.melritec.performance.model.EvilMethodModel
import app.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

internal object EvilMethodManager {

    private val evilMethodList = mutableListOf<EvilMethodModel>()
    /**
     * A concurrent map, because readMappingFile writes it from an IO coroutine while other threads
     * read it.
     */
    private val methodMap = ConcurrentHashMap<Int, String>()

    fun addEvilMethodModel(model: EvilMethodModel) {
        evilMethodList.add(model)
    }

    /**
     * Returns a snapshot and then clears the buffer, so each model is handed out once; a call with
     * nothing added since the last one returns an empty list.
     */
    fun getEvilMethodModel(): List<EvilMethodModel> {
        val list = evilMethodList.toList()
        evilMethodList.clear()
        return list
    }

    fun getMethodName(methodId: Int): String? {
        return methodMap[methodId]
    }

    /**
     * Each line must look like "a,id,count,cost", with id an integer; for example "3,42,5,12" with
     * 42 mapped to "a.B.run" becomes "3,a.B.run,5次,12ms \n". Lines with an unmapped id are
     * skipped. A line with fewer than four fields or a non-numeric id throws, and the catch ends
     * parsing, returning only what was built before it.
     */
    fun parseMethodStack(stack: String): String { 
        val sb = StringBuilder()
        try {
            val lines = stack.split("\n")

            for (line in lines){
                val params = line.split(",").toMutableList()
                val name = params[1].toInt()
                if ( !methodMap.containsKey(name)){
                    LogUtils.i("parseMethodStack", "methodMap not contains key: $name")
                    continue
                }
                params[1] = methodMap[name] ?: ""
                sb.append(params[0]).append(",")
                sb.append(params[1]).append(",") //method name
                sb.append(params[2]).append("次,") //method count
                sb.append(params[3] + "ms \n") //method cost
            }
        } catch (e: Exception) {
        }

        return sb.toString()
    }


    // Method to read the mapping file from assets
    fun readMappingFile() {
        // Returns at once; the map fills asynchronously on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            var reader: BufferedReader? = null
            var inputStream: InputStream? = null
            try {
                inputStream = AppContext.get().getAssets().open("methodMapping.txt")
                reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    val parts = line!!.split(",")
                    // Lines with fewer than three fields are skipped; the second field is never
                    // used.
                    if (parts.size < 3) continue


                    // A non-numeric id is stored under -1, so every such line overwrites the
                    // previous one.
                    val id = parts[0].toIntOrNull() ?: -1
                    // Only the third field is kept, so any text after a further comma is dropped.
                    val fullPath = parts[2].replace('\n', ' ').trim()

                    methodMap[id] = fullPath
                }

            } catch (e: Exception) {
                LogUtils.i("readMappingFile", "Error reading assets: ${e.message}")
            } finally {
                try {
                    reader?.close()
                    inputStream?.close()
                } catch (e: Exception) {
                    LogUtils.i("readMappingFile", "Close error: ${e.message}")
                }
            }
        }
    }

}
