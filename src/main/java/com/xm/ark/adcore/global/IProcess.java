/*
 * Holds a shared set of package names or paths that multi-process handling should exclude.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 进程管理
 **/

public interface IProcess {

    /**
     * 多进程需要过滤的packagename(或路径)集合
     */
    Set<String> excludedPackages = new HashSet<String>() {{
        // The set is filled once, by an anonymous HashSet subclass's initializer, when the
        // interface is first loaded.
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

}
