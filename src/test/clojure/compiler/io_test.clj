(ns compiler.io-test
  (:require [clojure.test :refer [deftest is]]))

(defn source-file
  "Writes text to a new temporary file and gives its path."
  [text]
  (let [file (java.io.File/createTempFile "program" ".bf")]
    (.deleteOnExit file)
    (spit file text)
    (.getPath file)))

(deftest main-prints-each-files-commands-without-comments
  (let [path (source-file "add two: ++ then print .\n[loop] <>\n")]
    (is (= "++.[]<>\n++.[]<>\n"
           (with-out-str (. compiler.io main (into-array String [path path])))))))
