(ns compiler.parser-test
  (:require [clojure.test :refer [deftest is]]
            [compiler.io-test :refer [source-file]]
            [compiler.parser :refer [parse]]))

(deftest main-prints-each-files-tree
  (let [paths [(source-file "+[->+<]. copy") (source-file "[>[<]]")]]
    (is (= "[\\+ [\\- \\> \\+ \\<] \\.]\n[[\\> [\\<]]]\n"
           (with-out-str (. compiler.parser main (into-array String paths)))))))

(deftest unmatched-brackets-throw
  (is (thrown-with-msg? clojure.lang.ExceptionInfo #"^unmatched \[$" (parse "[[]")))
  (is (thrown-with-msg? clojure.lang.ExceptionInfo #"^unmatched \]$" (parse "[]]"))))
