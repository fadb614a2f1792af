(ns compiler.core-test
  (:require [clojure.test :refer [deftest is]]
            [compiler.core :refer [compile-tree]]
            [compiler.parser :refer [parse]]))

(defn run
  "Compiles and runs source with input on *in*, and gives what it writes."
  [source input]
  (with-out-str (with-in-str input ((compile-tree (parse source))))))

(deftest main-runs-hello-world
  (is (= "Hello World!\n"
         (with-out-str (. compiler.core main (into-array String ["examples/hello.bf"]))))))

(deftest reads-input-until-its-end
  (is (= "abc" (run ",[.,]" "abc"))))

(deftest cells-wrap
  (is (= (str (char 255)) (run "-." "")))
  (is (= (str (char 0)) (run "-+." ""))))

(deftest ten-thousand-commands-compile-and-run
  (let [pairs (apply str (repeat 5000 "+>"))]
    (is (= (str (char 1)) (run (str pairs "<.") "")))
    (is (= (str (char 1)) (run (str "+[" pairs "]<.") "")))))
