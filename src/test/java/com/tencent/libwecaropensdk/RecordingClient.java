package com.tencent.libwecaropensdk;

import com.tencent.libwecaropensdk.base.BaseClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The test's own head-unit app side: each client call is written down as "name(args)", and a
 * getter answers what the test put under its name.
 */
abstract class RecordingClient implements BaseClient {

    final List<String> calls = new ArrayList<>();
    final Map<String, Object> answers = new HashMap<>();

    @SuppressWarnings("unchecked")
    <T> T answer(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
        return (T) answers.get(name);
    }

    @Override
    public void initFinished(boolean isOk) {
        answer("initFinished", isOk);
    }
}
